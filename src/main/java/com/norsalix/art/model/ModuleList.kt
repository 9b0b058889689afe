package com.norsalix.art.model

/** A page's modules, in their order. */
class ModuleList(var modulesList: List<Module> = emptyList())

/** One module of a page: its type, its place on the page and its tasks. */
class Module(var moduleType: Int = 0, var order: Int = 0, var items: List<PaintingTaskBrief> = emptyList())
