package com.music.per;

import java.util.List;

/**
 * Chart list screen: one page of charts per call.
 */
public interface LeaderView extends BaseView {

    void showLeaders(List<LeaderItem> items);

}
