// Stand-in for kotlinx.coroutines' internal Symbol: a named marker value.
package gg

class m_2(@JvmField val a: String) {
    override fun toString() = "<$a>"
}
