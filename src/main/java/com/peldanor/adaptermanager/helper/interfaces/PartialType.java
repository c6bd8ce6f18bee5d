package com.peldanor.adaptermanager.helper.interfaces;

/**
 * Partial Type : an extra item of a given view type inserted at a given position.
 */
public class PartialType {

    /**
     * ************************************************************************************************************
     * Attributs
     * ************************************************************************************************************
     */

    private int layoutId;
    /**
     * If this is null, the partial is not inserted into the list, but its type still applies at
     * its position.
     */
    private Object object;
    /**
     * This is an index in the adapter list after earlier partials are inserted. It must lie in
     * 0..current size when inserted.
     */
    private int position;
    /**
     * getItemViewType returns this value and getPartialType looks it up. -1 already marks regular
     * items.
     */
    private int type;

    /**
     * ************************************************************************************************************
     * Constructor
     * ************************************************************************************************************
     */

    /**
     * Partial Object : Specify a partial view.
     * @param layoutId the layout id
     * @param position the partial position
     * @param type the view type
     * @param object the object used to populate the current type holder
     */
    public PartialType(int layoutId, int position, int type, Object object) {

        this.layoutId = layoutId;
        this.object = object;
        this.position = position;
        this.type = type;
    }

    /**
     * ************************************************************************************************************
     * Getter
     * ************************************************************************************************************
     */

    public int getLayoutId() {

        return layoutId;
    }

    public Object getObject() {

        return object;
    }

    public int getPosition() {

        return position;
    }

    public int getType() {

        return type;
    }
}
