// Stand-in for the Kotlin extension Fragment.findNavController() of navigation-fragment-ktx,
// which the build does not have (navigation 2.3.5 without -ktx): hands on to
// NavHostFragment.findNavController.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
