package unnamed;

import java.util.ArrayList;

/**
 * An entry of the grouped map: one key, its values, and its links in the circular list. A new
 * entry is linked to itself.
 */
public class GroupEntry {
    public final Object key;
    public ArrayList values;
    public GroupEntry prev = this;
    public GroupEntry next = this;

    public GroupEntry(Object key) {
        this.key = key;
    }
}
