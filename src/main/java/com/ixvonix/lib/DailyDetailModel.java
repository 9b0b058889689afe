package com.ixvonix.lib;

/** The daily detail page's content; reload loads it again. */
public class DailyDetailModel extends ReloadableModel {
}
