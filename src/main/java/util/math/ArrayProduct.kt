package util.math

/**
 * Holds a [FloatArray] buffer whose size is the product of the given dimensions.
 *
 * @param values The dimensions whose product sizes the buffer.
 */
public class ArrayProduct(public var values: IntArray) {
    /**
     * This is computed once. Reassigning values later does not resize the buffer.
     */
    var product = reducer.product(values)
    var buffer = FloatArray(product)

    companion object reducer {
        fun product(values: IntArray): Int {
            if (values.isEmpty()) throw UnsupportedOperationException("Empty array can't be reduced.")
            var accumulator = values[0]
            for (i in 1 until values.size) {
                // Overflow is not checked. For example [2, 3, 4] gives 24, and a zero dimension
                // gives an empty buffer.
                accumulator *= values[i]
            }
            return accumulator
        }
    }
}
