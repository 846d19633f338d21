/*
 * Holds a resource's type, caption and href as strings, exposed only through getters.
 */
package resources;

public class Resource {
    private String m_Type;
    private String m_Caption;
    private String m_Href;
    public String getType() { return m_Type; }
    public String getCaption() { return m_Caption; }
    public String getHref() { return m_Href; }
}
