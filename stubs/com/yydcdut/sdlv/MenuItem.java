// Stands in for MenuItem of the SlideAndDragListView library (com.yydcdut.sdlv), which no registry
// serves: one button of a row's menu.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

/** A menu button: width in pixels, background, text, text colour and size (sp), direction. */
public class MenuItem {

    /** Buttons at the row's right end; the direction given back to the click listener. */
    public static final int DIRECTION_RIGHT = -1;

    final int width;
    final Drawable background;
    final String text;
    final int textColor;
    final int textSize;
    final int direction;

    private MenuItem(Builder builder) {
        width = builder.width;
        background = builder.background;
        text = builder.text;
        textColor = builder.textColor;
        textSize = builder.textSize;
        direction = builder.direction;
    }

    public static class Builder {

        private int width;
        private Drawable background;
        private String text;
        private int textColor;
        private int textSize;
        private int direction = DIRECTION_RIGHT;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
