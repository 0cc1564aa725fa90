// Stand-in for the host's anchor labels.
package com.yymobile.core.anchortag;

import java.util.ArrayList;
import java.util.List;

public class AnchorTagInfo {
    public List<String> atags = new ArrayList<>();
}
