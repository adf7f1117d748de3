package model;

import java.util.List;

// The derived forms row (type 19): up to four lists, for noun, verb, adjective and adverb
public class DerivedItem extends BaseItem {
    private final List<List<String>> derivedGroups;

    public DerivedItem(List<List<String>> derivedGroups) {
        super(19);
        this.derivedGroups = derivedGroups;
    }

    public List<List<String>> getDerivedGroups() {
        return derivedGroups;
    }
}
