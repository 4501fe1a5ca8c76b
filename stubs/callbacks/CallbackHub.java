// Stand-in for an SDK callback type that MultiTaskHandler implements; it declares no method.
package callbacks;

public interface CallbackHub {
    interface Callback {
    }
}
