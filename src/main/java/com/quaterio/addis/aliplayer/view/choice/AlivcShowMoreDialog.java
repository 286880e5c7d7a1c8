/*
 * Plain Dialog subclass with only the context constructor. Whoever shows it sets its content.
 */
package com.quaterio.addis.aliplayer.view.choice;

import android.app.Dialog;
import android.content.Context;

public class AlivcShowMoreDialog extends Dialog {
    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
