// Stand-in for the image loader's load-source type (github.image.loader.core.listener.LoadedFrom).
package github.image.loader.core.listener;

public enum LoadedFrom {
	MEMORY, DISK, NETWORK
}
