/*
 * Kind of device a connection targets: fiscal printer or ECR.
 */
package unnamed;

public enum DeviceType {
    
    dt_FiscalPrinter,
    
    dt_ECR;
}
