/*
 * Glossary entry holding an id, a term and its definition, plus audio, video, url, pronunciation,
 * image and translation strings. Every field is a String read through a getter, and the class
 * offers no setters.
 */
package model;

public class GlossaryItem {
    private String m_Id;
    private String m_Term;
    private String m_Definition;
    private String m_Audio;
    private String m_Video;
    private String m_Url;
    private String m_Pronunciation;
    private String m_Image;
    private String m_Translation;
    public String getId() { return m_Id; }
    public String getTerm() { return m_Term; }
    public String getDefinition() { return m_Definition; }
    public String getAudio() { return m_Audio; }
    public String getVideo() { return m_Video; }
    public String getUrl() { return m_Url; }
    public String getPronunciation() { return m_Pronunciation; }
    public String getImage() { return m_Image; }
    public String getTranslation() { return m_Translation; }
}
