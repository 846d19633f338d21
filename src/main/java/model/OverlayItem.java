/*
 * One overlay entry: ParId, text, audio reference and clip start and end, all plain strings, so
 * callers parse any timing themselves.
 */
package model;

public class OverlayItem {
    private String m_ParId;
    private String m_Text;
    private String m_Audio;
    private String m_ClipStart;
    private String m_ClipEnd;
    public String getParId() { return m_ParId; }
    public String getText() { return m_Text; }
    public String getAudio() { return m_Audio; }
    public String getClipStart() { return m_ClipStart; }
    public String getClipEnd() { return m_ClipEnd; }
}
