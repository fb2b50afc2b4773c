/*
 * Runs the same load, fill and display steps as the clients report, titled for the inventory
 * module, except that the single integer parameter is optional.
 */
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class ReportesInventario {

    /**
     * These static fields are overwritten on every call, keeping only the last report shown.
     */
    private static JasperReport reporte;
    private static JasperPrint jprint;
    private static JasperViewer jv;

    public static void CrearReporte(String path, String variable, String valor) {
        Conexion conexion = new Conexion();
        Map parametros = new HashMap();
        try {
            reporte = (JasperReport) JRLoader.loadObjectFromFile(path);
            // An empty parameter name fills the report without parameters
            if (variable.length() > 0) {
                // Only this branch parses valor, so it must be an integer here; a non-numeric
                // value throws NumberFormatException, which the JRException handler does not
                // catch.
                parametros.put(variable, Integer.parseInt(valor));
                jprint = JasperFillManager.fillReport(reporte, parametros, conexion.getConnection());
            }else{
                // Here valor is never read, though main still requires a third argument.
                jprint = JasperFillManager.fillReport(reporte, null, conexion.getConnection());
            }
            jv = new JasperViewer(jprint);
            jv.setVisible(true);
            jv.setTitle("Reporte del Modulo Inventario.!");
        } catch (JRException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        CrearReporte(args[0], args[1], args[2]);
    }
}
