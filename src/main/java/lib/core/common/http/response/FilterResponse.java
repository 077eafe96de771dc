/*
 * Maps each filter name to its values; no accessors are declared here.
 */
package lib.core.common.http.response;

import java.util.List;
import java.util.Map;

/**
 * The list filters: each filter's name with the values it offers.
 */
public class FilterResponse {

    private Map<String, List<String>> data;
}
