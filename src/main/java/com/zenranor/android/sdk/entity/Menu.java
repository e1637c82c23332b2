/*
 * Holds one menu entry: action type, three icon variants, numeric ID, code, sort index, title and
 * URL. It has plain getters and setters and applies no validation.
 */
package com.zenranor.android.sdk.entity;

public class Menu {

    private int ActionType;
    private String ClickIcon;
    private String HoverIcon;
    private int ID;
    private String MenuCode;
    private String NormalIcon;
    /**
     * Stored as given. Nothing in this class sorts entries, so ordering by this value is up to the
     * caller.
     */
    private int SortIndex;
    private String Title;
    private String Url;

    public int getActionType() {
        return ActionType;
    }

    public String getClickIcon() {
        return ClickIcon;
    }

    public String getHoverIcon() {
        return HoverIcon;
    }

    public int getID() {
        return ID;
    }

    public String getMenuCode() {
        return MenuCode;
    }

    public String getNormalIcon() {
        return NormalIcon;
    }

    public int getSortIndex() {
        return SortIndex;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public void setClickIcon(String clickIcon) {
        ClickIcon = clickIcon;
    }

    public void setHoverIcon(String hoverIcon) {
        HoverIcon = hoverIcon;
    }

    /**
     * The parameter shadows the field, hence the explicit this. The other setters avoid this by
     * lower-casing the parameter name.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public void setMenuCode(String menuCode) {
        MenuCode = menuCode;
    }

    public void setNormalIcon(String normalIcon) {
        NormalIcon = normalIcon;
    }

    public void setSortIndex(int sortIndex) {
        SortIndex = sortIndex;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
