// Stand-in for the Facebook SDK CallbackManager interface (not rebuilt here).
package d.h;

public interface j {
}
