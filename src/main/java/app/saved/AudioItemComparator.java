package app.saved;

import java.util.Comparator;

import app.model.AudioItem;

/**
 * Orders AudioItems by their date strings using String.compareTo.
 */
public class AudioItemComparator implements Comparator {

    public AudioItemComparator(AudioListFragment audioListFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ((AudioItem) obj).date.compareTo(((AudioItem) obj2).date);
    }
}
