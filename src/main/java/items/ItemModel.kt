package items

/** An item a DrawableProvider can draw. */
interface ItemModel
