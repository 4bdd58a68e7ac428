package com.daldavel.module.inapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldavel.module.ModuleTestBase;
import com.daldavel.module.inapp.InAppCallback.ErrorStateValue;
import com.daldavel.module.inapp.InAppCallback.ItemList;

/** Records each InApp result as "state pid [errorValue errorCode]" in results, and the last one's data. */
public abstract class InAppTestBase extends ModuleTestBase {
    protected ItemList[] lastItemList;
    protected String[] lastSuccessValue;
    protected int lastCallBackRef;

    /**
     * Each result lands in results in arrival order, for example "3 gem c2s 7". An empty pid gives
     * "1 " for initialize.
     */
    protected final InAppCallback callback = new InAppCallback() {
        public void onInAppResult(int callBackRef, int state, String pid, int quantity, String uid, String additionalInfo,
                ItemList[] itemList, ErrorStateValue errorStateValue, String[] successValue, String message) {
            lastCallBackRef = callBackRef;
            lastItemList = itemList;
            lastSuccessValue = successValue;
            results.add(state + " " + pid + (errorStateValue == null ? "" : " " + errorStateValue.errorValue + " " + errorStateValue.errorCode));
        }
    };

    /**
     * Count of results already handed out by next(). Each call waits for one more result and
     * returns that one.
     */
    private int taken = 0;

    /** Waits for the next result and returns it. */
    protected String next() throws Exception {
        waitFor(resultCount(taken + 1));
        return (String) results.get(taken++);
    }

    /** Waits until the billing class's background thread in this static field has ended. */
    protected static void join(Class<?> billing, String threadField) throws Exception {
        java.lang.reflect.Field field = billing.getDeclaredField(threadField);
        field.setAccessible(true);
        Thread thread = (Thread) field.get(null);
        // A null field means no thread was started. join gives up after 10 s without failing.
        if (thread != null)
            thread.join(10000);
    }

    /**
     * Runs the tasks posted to the main looper, such as dialogs and result callbacks.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
