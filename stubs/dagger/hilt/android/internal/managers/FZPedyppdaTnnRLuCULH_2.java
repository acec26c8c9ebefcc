// Stand-in for a Hilt runtime marker of the retained component.
package dagger.hilt.android.internal.managers;

public interface FZPedyppdaTnnRLuCULH_2 {
}
