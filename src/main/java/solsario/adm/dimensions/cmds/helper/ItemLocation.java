package solsario.adm.dimensions.cmds.helper;

import solsario.adm.dimensions.objects.Item;

/**
 * An item revision to fetch and the location (a path relative to the work area) to fetch it to.
 * The download and merge commands write one line per location into their input file.
 */
public class ItemLocation {

    private Item m_item;
    private Object m_location;

    public ItemLocation() {
    }

    public void setItem(Item item) {
        m_item = item;
    }

    public Item getItem() {
        return m_item;
    }

    /**
     * @return the location, as given; it is written out in its string form
     */
    public Object getLocation() {
        return m_location;
    }

    public void setLocation(Object location) {
        m_location = location;
    }
}
