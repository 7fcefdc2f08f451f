/*
 * Serializable group of health tags plus the group's display settings. InqHealthInfoPresenterImpl
 * hands a list of these to the view.
 */
package com.alrevik.chho.ui.inq.apply.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InqHealthTags implements Serializable {

    public int groupId;
    public String groupName;
    public int choiceType;
    public int orders;
    public String customPrompt;
    public String content;
    public String customTip;

    /**
     * Starts empty rather than null.
     */
    public List<InqHealthTag> tags = new ArrayList<>();
}
