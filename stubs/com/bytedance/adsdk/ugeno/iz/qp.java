// Stand-in for an internal class of the CSJ ad SDK (not served): the ugeno template component
// that the SDK's ComponentListener (in the tree) receives. No component is ever built here.
package com.bytedance.adsdk.ugeno.iz;

public class qp {
}
