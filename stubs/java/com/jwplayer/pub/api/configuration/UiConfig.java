package com.jwplayer.pub.api.configuration;

// Stand-in for the JW Player SDK's UiConfig (not served): the stand-in player draws no controls.

public class UiConfig {
    public static class Builder {
        public Builder hideAllControls() { return this; }

        public UiConfig build() { return new UiConfig(); }
    }
}
