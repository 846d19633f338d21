/*
 * Contract for an item drawn on a page. It carries a float x/y position, an integer width and
 * height, an icon URL, a colour string, inline and flexible flags, and the link type and ID from
 * LinkVO.
 */
package com.rentalio.commons.interfaces;

import com.rentalio.bookshelfdb.datamodel.LinkVO;

public interface IDrawableVO {

    float getX();

    void setX(float x);

    float getY();

    void setY(float y);

    int getHeight();

    void setHeight(int height);

    int getWidth();

    void setWidth(int width);

    boolean isInline();

    boolean isFlexible();

    String getIconUrl();

    void setIconUrl(String mResourceUrl);

    String getColor();

    void setColor(String colorx);

    LinkVO.LinkType getType();

    long getLinkID();
}
