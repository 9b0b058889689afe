package com.ixvonix.lib;

/** The module event page's content; reload loads it again. */
public class ModuleEventModel extends ReloadableModel {
}
