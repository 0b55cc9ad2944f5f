/*
 * A mutable pair of ints, position and type, that are read and set through plain accessors and
 * both start at 0.
 */
package com.garrilix.common.bean;

public class RewardVideoParam {
    private int position;
    private int type;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
