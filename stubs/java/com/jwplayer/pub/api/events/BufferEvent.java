package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's BufferEvent (not served).

public class BufferEvent {
    private final BufferReason bufferReason;

    public BufferEvent(BufferReason bufferReason) { this.bufferReason = bufferReason; }

    public BufferReason getBufferReason() { return bufferReason; }
}
