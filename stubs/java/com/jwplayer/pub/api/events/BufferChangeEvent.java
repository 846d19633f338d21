package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's BufferChangeEvent (not served).

public class BufferChangeEvent {
    private final int bufferPercent;

    public BufferChangeEvent(int bufferPercent) { this.bufferPercent = bufferPercent; }

    public int getBufferPercent() { return bufferPercent; }
}
