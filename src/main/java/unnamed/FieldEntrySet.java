/*
 * Forwards iteration and size to the TreeMap's own entry set, so entries come in ascending
 * field-number order; AbstractSet builds the other set methods from these two.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The entries of an ExtensionSet, iterated in field-number order.
 */
public final class FieldEntrySet extends AbstractSet<Map.Entry<ExtensionField, Object>> {
    private final Set<Map.Entry<ExtensionField, Object>> entries;

    public FieldEntrySet(Set<Map.Entry<ExtensionField, Object>> entries) {
        this.entries = entries;
    }

    @Override
    public Iterator<Map.Entry<ExtensionField, Object>> iterator() {
        return entries.iterator();
    }

    @Override
    public int size() {
        return entries.size();
    }
}
