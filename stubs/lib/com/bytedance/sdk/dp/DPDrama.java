/* Stand-in for the drama SDK's drama (com.bytedance.sdk.dp): one entry of the stand-in's catalog. */
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public String desc;
    public String type;
    public int status;
    public int index;
    public int total;
    public String scriptName;
}
