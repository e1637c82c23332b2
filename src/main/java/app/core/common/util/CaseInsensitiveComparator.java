package app.core.common.util;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator<String> {

    @Override
    public int compare(String first, String second) {
        return first.toLowerCase().compareTo(second.toLowerCase());
    }

}
