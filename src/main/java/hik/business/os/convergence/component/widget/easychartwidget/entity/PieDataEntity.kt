/*
 * Plain holder for one pie-chart slice: its name, numeric value, colour, optional percent and
 * angle, all mutable.
 */
package hik.business.os.convergence.component.widget.easychartwidget.entity

class PieDataEntity(//扇形名称
                    var name: String? = null,
                    //扇形数值
                    var value: Float = 0f,
                    var color: Int = 0,
                    var percent: Int? = null,
                    var angle: Float = 0f)
