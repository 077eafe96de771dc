/*
 * Holds live channels keyed by group name; each Channel has an id, a name and a source address,
 * and no accessors are declared here.
 */
package lib.core.common.http.response;

import java.util.List;
import java.util.Map;

/**
 * The live channels by group, each with the address it streams from.
 */
public class ChannelTreeResponse {

    private Map<String, List<Channel>> data;

    public static class Channel {
        private int id;
        private String name;
        private String sourceUrl;
    }
}
