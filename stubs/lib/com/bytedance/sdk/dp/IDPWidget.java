/* Stand-in for the drama SDK's widget (com.bytedance.sdk.dp): a fragment the app puts in its layout. */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void setCurrentDramaIndex(int index);

    void destroy();
}
