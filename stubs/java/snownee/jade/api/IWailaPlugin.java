// Stand-in for Jade's IWailaPlugin: a plug-in Jade loads.
package snownee.jade.api;

public interface IWailaPlugin {
    void registerClient(IWailaClientRegistration registration);
}
