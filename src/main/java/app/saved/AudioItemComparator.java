/*
 * Orders audio items by the natural ordering of their date field, ascending.
 */
package app.saved;

import java.util.Comparator;

import app.model.AudioItem;

public class AudioItemComparator implements Comparator<AudioItem> {

    @Override
    public int compare(AudioItem first, AudioItem second) {
        return first.date.compareTo(second.date);
    }
}
