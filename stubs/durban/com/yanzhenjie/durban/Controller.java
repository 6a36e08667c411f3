// Stand-in for Durban (com.yanzhenjie.durban.Controller), which no registry serves: which crop-screen buttons
// show. The stand-in crop screen has no buttons, so the choices are recorded only.
package com.yanzhenjie.durban;

public class Controller {

    private final boolean enable;
    private final boolean rotation;
    private final boolean rotationTitle;
    private final boolean scale;
    private final boolean scaleTitle;

    private Controller(Builder builder) {
        enable = builder.enable;
        rotation = builder.rotation;
        rotationTitle = builder.rotationTitle;
        scale = builder.scale;
        scaleTitle = builder.scaleTitle;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enable = true;
        private boolean rotation = true;
        private boolean rotationTitle = true;
        private boolean scale = true;
        private boolean scaleTitle = true;

        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder rotation(boolean rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder rotationTitle(boolean rotationTitle) {
            this.rotationTitle = rotationTitle;
            return this;
        }

        public Builder scale(boolean scale) {
            this.scale = scale;
            return this;
        }

        public Builder scaleTitle(boolean scaleTitle) {
            this.scaleTitle = scaleTitle;
            return this;
        }

        public Controller build() {
            return new Controller(this);
        }
    }
}
