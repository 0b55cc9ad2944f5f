/* Stand-in for XPopup (com.lxj.xpopup), which is not served here: the options a builder hands to its popup. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public int shadowBgColor = 0x7F000000;
    public int maxWidth;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}
