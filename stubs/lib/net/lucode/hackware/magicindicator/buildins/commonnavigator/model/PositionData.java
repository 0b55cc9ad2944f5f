/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served here. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where a title view lies. */
public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
}
