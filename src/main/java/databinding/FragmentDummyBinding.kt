package databinding

/** The empty page's binding, under the name the dummy fragment imports. */
typealias FragmentDummyBinding = com.zenvarel.databinding.FragmentDummyBinding
