/*
 * Dialog button handler that only dismisses the dialog it is attached to, and the constructor's
 * activity argument is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(MainActivity activity) { }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
