// Stand-in for the IME content-commit listener (an androidx.core internal form) that
// MultiTaskHandler implements.
package app.dispatch;

import android.os.Bundle;

public interface ContentCommitListener {
    boolean commitContent(ImeContentHolder content, int flags, Bundle opts);
}
