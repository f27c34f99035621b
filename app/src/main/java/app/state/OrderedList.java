package app.state;

import app.common.ImagingLog;
import app.handlers.HandlerEntry;
import app.handling.Handler;
import app.ordering.OrderedItem;
import app.subtypes.SubtypeEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list whose kind of entries depends on its type: ordered items, handler entries or subtype entries.
 */
public final class OrderedList {

    public final int type;

    public OrderedList(int type) {
        this.type = type;
        // Types 6 and 7 leave items null until insertSorted or addAllSorted creates a list.
        switch (type) {
            case 1:
                // Copy-on-write lets iteration continue while entries are added.
                this.items = new CopyOnWriteArrayList<>();
                break;
            case 2:
                this.items = new ArrayList<>();
                break;
            case 3:
                this.items = new ArrayList();
                break;
            case 4:
                this.items = new ArrayList<>();
                break;
            case 5:
                this.items = new ArrayList();
                break;
            case 6:
                this.items = null;
                break;
            case 7:
                break;
            default:
                this.items = new ArrayList<>();
                break;
        }
    }

    public List items;

    /**
     * Passes the first element, if there is one, to {@link ImagingLog#write} and then throws.
     */
    public static void rejectFirst(List items) {
        // An empty list returns normally without logging.
        Iterator it = items.iterator();
        if (it.hasNext()) {
            Object object = it.next();
            ImagingLog.write(object);
            // Throwing null raises a NullPointerException.
            throw null;
        }
    }

    /**
     * Inserts an item before the first item with a greater order, or at the end.
     */
    public final void insertSorted(OrderedItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        // Strict greater-than keeps equal orders in arrival order: inserting 2 into orders 1,2,3
        // lands after the existing 2.
        for (int i = 0; i < items.size(); i++) {
            if (((OrderedItem) items.get(i)).info.order > item.info.order) {
                items.add(i, item);
                return;
            }
        }
        items.add(item);
    }

    /**
     * Add all {@link OrderedItem} from the given {@link OrderedList} to this {@link OrderedList}.
     */
    public final void addAllSorted(OrderedList other) {
        // A null source adds nothing and leaves this list unallocated.
        if (other.items == null) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>(other.items.size());
        }

        // Going through insertSorted keeps the result ordered even when this list already has
        // items.
        for (OrderedItem item : (List<OrderedItem>) other.items) {
            insertSorted(item);
        }
    }

    /**
     * Returns the handler of the first entry whose type is assignable from the given class, or null otherwise.
     */
    public final synchronized Handler findHandler(Class cls) {
        int size = items.size();
        // The first match wins, so entry order sets priority between overlapping types.
        for (int i = 0; i < size; i++) {
            HandlerEntry entry = (HandlerEntry) items.get(i);
            if (entry.type.isAssignableFrom(cls)) {
                return entry.handler;
            }
        }
        return null;
    }

    /**
     * Returns the given super class if it is assignable from the given class, otherwise the distinct
     * targets of the entries that match both classes.
     */
    public final synchronized ArrayList findSubtypes(Class cls, Class superClass) {
        ArrayList subTypes = new ArrayList();
        if (superClass.isAssignableFrom(cls)) {
            subTypes.add(superClass);
            return subTypes;
        }

        // Entries must be SubtypeEntry; targets come back in entry order without duplicates.
        Iterator<SubtypeEntry> it = ((List<SubtypeEntry>) items).iterator();
        while (it.hasNext()) {
            SubtypeEntry entry = it.next();
            boolean assignedFrom = entry.source.isAssignableFrom(cls) && superClass.isAssignableFrom(entry.target);
            if (assignedFrom && !subTypes.contains(entry.target)) {
                subTypes.add(entry.target);
            }
        }
        return subTypes;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 6:
                if (items == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                Iterator<OrderedItem> iterator = ((List<OrderedItem>) items).iterator();
                // Each item is followed by a newline, including the last.
                while (iterator.hasNext()) {
                    sb.append(iterator.next().toString());
                    sb.append('\n');
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
