package com.music.per;

import java.util.List;

/**
 * Search suggestions for a typed text.
 */
public class SuggestionResult {
    private List<String> suggestions;

    public List<String> getSuggestions() {
        return suggestions;
    }
}
