package binding

/** The views of one fragment layout, bound by game.timer.FragmentBindingFactory. */
interface LayoutBinding
