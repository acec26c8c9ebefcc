// Stand-in for the Hilt runtime's singleton component marker.
package dagger.hilt.android.internal.managers;

public interface gXoGiyaXLoEacXuVMiSA_2 {
}
