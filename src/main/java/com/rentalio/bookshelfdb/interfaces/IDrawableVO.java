/*
 * Getters cover link type, colour String, int size, float position, inline and flexible flags,
 * icon URL and link ID; only colour, size, position and icon URL have setters.
 */
package com.rentalio.bookshelfdb.interfaces;

import com.rentalio.bookshelfdb.datamodel.LinkVO;

public interface IDrawableVO {

    public LinkVO.LinkType getType();

    public String getColor();

    public int getHeight();

    public int getWidth();

    public float getX();

    public float getY();

    public boolean isInline();

    public boolean isFlexible();

    public String getIconUrl();

    public void setColor(String color);

    public void setHeight(int height);

    public void setWidth(int width);

    public void setX(float x);

    public void setY(float y);

    public void setIconUrl(String url);

    public long getLinkID();

}
