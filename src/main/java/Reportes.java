/*
 * Loads a compiled report file, fills it with one integer parameter over a connection from
 * Conexion, and shows the result in a window titled for the clients module.
 */
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class Reportes {

    /**
     * These are overwritten on every call, so they hold only the latest report.
     */
    private static JasperReport reporte;
    private static JasperPrint jprint;
    private static JasperViewer jv;

    public static void CrearReporte(String path, String variable, String valor) {
        Conexion conexion = new Conexion();
        try {
            reporte = (JasperReport) JRLoader.loadObjectFromFile(path);
            Map parametros = new HashMap();
            // A value such as "abc" throws NumberFormatException, which escapes the JRException
            // handler.
            parametros.put(variable, Integer.parseInt(valor));
            jprint = JasperFillManager.fillReport(reporte, parametros, conexion.getConnection());
            jv = new JasperViewer(jprint);
            jv.setVisible(true);
            jv.setTitle("Reporte del Modulo Clientes.!");
        } catch (JRException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        // Expects the path, parameter name and value in that order; fewer arguments throw
        // ArrayIndexOutOfBoundsException.
        Reportes.CrearReporte(args[0], args[1], args[2]);
    }
}
